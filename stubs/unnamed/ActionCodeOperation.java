// Stand-in for the Firebase Auth plugin's ActionCodeInfoOperation enum (renamed library internal); only what the bundled fragments call.
package unnamed;

public enum ActionCodeOperation {
    UNKNOWN,
    PASSWORD_RESET,
    VERIFY_EMAIL,
    RECOVER_EMAIL,
    EMAIL_SIGN_IN,
    VERIFY_AND_CHANGE_EMAIL,
    REVERT_SECOND_FACTOR_ADDITION
}
