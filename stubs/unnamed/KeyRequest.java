// Stand-in for a renamed Tink internal (a Key passed to legacy serialization); only what the bundled fragments call.
package unnamed;

public abstract class KeyRequest extends CoroutineBase {
}
