// Stand-in for Flutter's MethodCall (one method-channel call: method name and decoded arguments).
package unnamed;

import java.util.Map;

import org.json.JSONObject;

public final class CommandArguments {
    public final String method;
    public final Object arguments;

    public CommandArguments(String method, Object arguments) {
        this.method = method;
        this.arguments = arguments;
    }

    /** The argument under key: null without arguments, else from a Map or a JSONObject (any other type throws ClassCastException). */
    public Object argument(String key) {
        if (arguments == null) return null;
        if (arguments instanceof Map) return ((Map<?, ?>) arguments).get(key);
        if (arguments instanceof JSONObject) return ((JSONObject) arguments).opt(key);
        throw new ClassCastException();
    }
}
