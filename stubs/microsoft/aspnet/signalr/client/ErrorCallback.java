// Stand-in for the unserved SignalR Java client: told of every error of a connection.
package microsoft.aspnet.signalr.client;

public interface ErrorCallback {
    void onError(Throwable error);
}
