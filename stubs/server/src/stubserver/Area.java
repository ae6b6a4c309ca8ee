// Stand-in for the app's backend (a test-side replacement server): one area of endpoints.
package stubserver;

/**
 * One area of the backend (one job or a few), in its own class with a public no-argument
 * constructor, named once in {@link StubServer#AREAS}.
 */
public interface Area {
    void register(Router r, State s);
}
