/*
 * Immutable key value holding parameters, a ThreadPool-typed field, key material and an optional
 * ID requirement. Its three getters hand the material, parameters and ID requirement to
 * AbstractStoreAccess users; the ThreadPool field has no getter and is read only directly.
 */
package unnamed;

public final class LegacyKey extends AbstractStoreAccess {
   public final ParametersType parameters;
   public final ThreadPool serializer;
   public final ManagedStore keyMaterial;
   public final Integer idRequirement;
   public LegacyKey(ParametersType parametersType, ThreadPool threadPool, ManagedStore managedStore, Integer idRequirement) {
      this.parameters = parametersType;
      this.serializer = threadPool;
      this.keyMaterial = managedStore;
      this.idRequirement = idRequirement;
   }
   @Override
   public final ManagedStore getStore() {
      return this.keyMaterial;
   }
   @Override
   public final HashParams getParameters() {
      return this.parameters;
   }
   @Override
   public final Integer getIdRequirement() {
      return this.idRequirement;
   }
}
