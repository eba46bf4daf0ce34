// Stand-in for the app's content server and for the sites its connectivity check reaches: a small
// HTTP server on 127.0.0.1. Runs and tests reach it as the JVM's HTTP proxy (http.proxyHost and
// http.proxyPort), so the app's own URLs stay as they are. A GET whose last path segment names a
// file of the folder gets that file, with its Content-Length; any other GET gets 200 and no body.
// Standalone: java -cp target/classes contentserver.ContentServer stubs/content 8080
package contentserver;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class ContentServer {

    private final File folder;
    private final ServerSocket socket;

    public ContentServer(File folder, int port) throws IOException {
        this.folder = folder;
        socket = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        Thread acceptor = new Thread(() -> {
            while (!socket.isClosed()) {
                try {
                    Socket client = socket.accept();
                    new Thread(() -> serve(client)).start();
                } catch (IOException closed) {
                    return;
                }
            }
        }, "content-server");
        acceptor.setDaemon(true);
        acceptor.start();
    }

    private void serve(Socket client) {
        try (Socket connection = client) {
            BufferedReader in = new BufferedReader(new InputStreamReader(connection.getInputStream(),
                    StandardCharsets.ISO_8859_1));
            String requestLine = in.readLine();
            for (String header = in.readLine(); header != null && !header.isEmpty(); header = in.readLine()) {
                // the headers change nothing here
            }
            if (requestLine == null) return;
            String path = URI.create(requestLine.split(" ")[1]).getPath();
            File file = new File(folder, path.substring(path.lastIndexOf('/') + 1));
            byte[] body = file.isFile() ? Files.readAllBytes(file.toPath()) : new byte[0];
            OutputStream out = connection.getOutputStream();
            out.write(("HTTP/1.1 200 OK\r\nContent-Length: " + body.length + "\r\nConnection: close\r\n\r\n")
                    .getBytes(StandardCharsets.ISO_8859_1));
            out.write(body);
            out.flush();
        } catch (IOException | RuntimeException e) {
            System.err.println("Content server: " + e);
        }
    }

    public int getPort() {
        return socket.getLocalPort();
    }

    public void stop() throws IOException {
        socket.close();
    }

    public static void main(String[] args) throws IOException, InterruptedException {
        ContentServer server = new ContentServer(new File(args[0]), Integer.parseInt(args[1]));
        System.out.println("Content server on 127.0.0.1:" + server.getPort());
        Thread.currentThread().join();
    }
}
