// Part of the sign-in stand-in: the mode a sign-in screen opens in.
package app.login.flow.mode;

public enum LoginMode {
    DEFAULT
}
