// Stand-in for a renamed Play services internal (a reference option type); only what the bundled fragments call.
package unnamed;

public class Reference {
}
