// Stand-in for Play services' ComplianceOptions parcelable (renamed library internal); only what the bundled fragments call.
package unnamed;

public abstract class ApiOptions extends AbstractSafeParcelable {
}
