// Stand-in for a renamed Tink internal (KeyMaterialType / KmsEnvelope variant constants); only what the bundled fragments call.
package unnamed;

public enum KeyConstants {
    MATERIAL_SYMMETRIC,
    MATERIAL_ASYMMETRIC_PRIVATE,
    VARIANT_TINK,
    VARIANT_NO_PREFIX
}
