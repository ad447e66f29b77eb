// Stand-in for the stark template framework's splash-screen callback (outside code, not served); BaseDocumentWriter implements it.
package stark.common.core.splash;

public interface SplashCallback {
}
