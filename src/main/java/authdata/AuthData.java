package authdata;

/**
 * The item an AuthListener is handed when it is added; callers read none of its members.
 */
public class AuthData {
}
