// Stand-in for Flutter's MethodChannel.MethodCallHandler (the UI engine's method-channel handler interface).
package unnamed;

public interface CallHandler {
    void onMethodCall(CommandArguments call, CallResultReply result);
}
