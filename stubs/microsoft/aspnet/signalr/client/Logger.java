// Stand-in for the unserved SignalR Java client: where the connection writes its log lines.
package microsoft.aspnet.signalr.client;

public interface Logger {
    void log(String message, LogLevel level);
}
