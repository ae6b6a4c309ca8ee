// Stand-in for the app's backend (a test-side replacement server): start, stop and the areas served.
package stubserver;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.concurrent.CountDownLatch;

/**
 * The stand-in for the app's backend: a plain JDK HttpServer on 127.0.0.1 that answers the
 * endpoints of net/ApiService.java from in-memory state seeded from seed.json. The app reaches it
 * through BuildConfig.SERVER_URL (pom property server.url, http://127.0.0.1:18080/).
 */
public final class StubServer {
    public static final int DEFAULT_PORT = 18080;

    /** The areas served, one class each (an {@link Area} with a no-argument constructor). */
    static final Class<?>[] AREAS = {
            StartRoutes.class,
            DownloadRoutes.class,
            ImageRoutes.class,
            HomeRoutes.class,
            NoticeRoutes.class,
            ShareInfoRoutes.class,
            CommentRoutes.class,
            GiftRoutes.class,
            DetailRoutes.class,
            ServerRoutes.class,
            NewsRoutes.class,
            MessageRoutes.class,
            MeRoutes.class,
            PointRoutes.class,
            WelfareRoutes.class,
            RebateRoutes.class,
            MyRoutes.class,
            PayRoutes.class,
            ShareRoutes.class,
            LoginRoutes.class,
            CategoryRoutes.class,
            CircleRoutes.class,
            AccountRoutes.class,
    };

    private static StubServer running;

    private final HttpServer http;
    private final State state;

    private StubServer(HttpServer http, State state) {
        this.http = http;
        this.state = state;
    }

    /**
     * Starts the server on 127.0.0.1:port with fresh state, or returns the one already running in
     * this class loader. A server left on the port by another class loader of this JVM (another
     * test sandbox) is stopped first.
     */
    public static synchronized StubServer start(int port) {
        if (running != null) {
            return running;
        }
        HttpServer http;
        try {
            http = bind(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        try {
            State state = State.load("http://127.0.0.1:" + http.getAddress().getPort());
            Router router = new Router();
            for (Class<?> area : AREAS) {
                ((Area) area.getDeclaredConstructor().newInstance()).register(router, state);
            }
            http.createContext("/", router);
            http.start();
            running = new StubServer(http, state);
            Runnable stopper = running::stop;
            System.getProperties().put(stopKey(running.port()), stopper);
            System.out.println("[stub-server] listening on " + state.base() + "/");
            return running;
        } catch (IOException | ReflectiveOperationException | RuntimeException e) {
            http.stop(0);
            throw e instanceof IOException ? new UncheckedIOException((IOException) e) : new IllegalStateException(e);
        }
    }

    private static HttpServer bind(int port) throws IOException {
        InetSocketAddress address = new InetSocketAddress(InetAddress.getLoopbackAddress(), port);
        try {
            return HttpServer.create(address, 0);
        } catch (BindException e) {
            Object other = System.getProperties().get(stopKey(port));
            if (!(other instanceof Runnable)) {
                throw e;
            }
            ((Runnable) other).run();
            return HttpServer.create(address, 0);
        }
    }

    private static String stopKey(int port) {
        return "stubserver.running." + port;
    }

    /** Stops the server; the next {@link #start} begins with fresh state. */
    public void stop() {
        synchronized (StubServer.class) {
            System.getProperties().remove(stopKey(port()));
            http.stop(0);
            if (running == this) {
                running = null;
            }
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The live state (tests may look at it). */
    public State state() {
        return state;
    }

    /** Runs the server until the process ends: {@code java stubserver.StubServer [port]}. */
    public static void main(String[] args) throws InterruptedException {
        start(args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT);
        new CountDownLatch(1).await();
    }
}
