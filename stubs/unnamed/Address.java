// Stand-in for Play services' PublicKeyCredential parcelable as SignInCredential holds it (renamed library internal); only what the bundled fragments call.
package unnamed;

public abstract class Address extends AbstractSafeParcelable {
}
