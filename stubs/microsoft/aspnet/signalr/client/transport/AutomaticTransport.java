// Stand-in for the unserved SignalR Java client: the transport that picks the best way to the server (here always the in-process StandInHub).
package microsoft.aspnet.signalr.client.transport;

import microsoft.aspnet.signalr.client.Logger;

public class AutomaticTransport extends HttpClientTransport {

    public AutomaticTransport(Logger logger) {
        super(logger);
    }
}
