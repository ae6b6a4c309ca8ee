// Stand-in for the app's backend (a test-side replacement server): one endpoint's answer.
package stubserver;

/**
 * Answers one request. Throw {@link Reply.Fail} to answer an error envelope (for example
 * {@code throw new Reply.Fail(1032, "...")}); {@link State#requireUser} does that for a bad token.
 */
public interface Route {
    Reply answer(Request q) throws Exception;
}
