// Stand-in for the unserved SignalR Java client: work run with the result of a SignalRFuture.
package microsoft.aspnet.signalr.client;

public interface Action<T> {
    void run(T obj) throws Exception;
}
