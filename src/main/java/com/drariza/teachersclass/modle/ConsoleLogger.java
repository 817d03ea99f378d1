/*
 * Prints SignalR client log messages to standard output, ignoring the level.
 */
package com.drariza.teachersclass.modle;

import microsoft.aspnet.signalr.client.LogLevel;
import microsoft.aspnet.signalr.client.Logger;

public class ConsoleLogger implements Logger {
	@Override
	public void log(String message, LogLevel level) {
		if (null != message) {

			int result = message.indexOf("java.lang.Exception");
			// indexOf gives -1 when the text is absent and 0 when the message starts with it, so
			// the marker line prints only for a match after the first character.
			if(result > 0){
				System.out.println("java.lang.Exception");
			}
			System.out.println(message);
		} else {
			System.out.println("arg0 is null");
		}

	}


}
