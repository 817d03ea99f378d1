// Stand-in for the unserved SignalR Java client: the states of a hub connection.
package microsoft.aspnet.signalr.client;

public enum ConnectionState {
    Connecting, Connected, Reconnecting, Disconnected
}
