// Stand-in for a renamed Tink internal (KeyTemplate); only what the bundled fragments call.
package unnamed;

public class KeyTemplate {
}
