// Stand-in for the unserved SignalR Java client: handler of a client event the hub sends with one argument.
package microsoft.aspnet.signalr.client.hubs;

public interface SubscriptionHandler1<E1> {
    void run(E1 p1);
}
