// Stand-in for the unserved SignalR Java client: base of the transports a connection is started with (here the in-process StandInHub carries every call).
package microsoft.aspnet.signalr.client.transport;

import microsoft.aspnet.signalr.client.Logger;

public abstract class HttpClientTransport {

    protected final Logger logger;

    public HttpClientTransport(Logger logger) {
        this.logger = logger;
    }
}
