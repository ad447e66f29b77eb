package app.text;

/**
 * The settings a session is created and read with. Sessions keep a reference to it.
 */
public class SessionConfig {
}
