package com.drariza.teachersclass.modle;

import microsoft.aspnet.signalr.client.LogLevel;
import microsoft.aspnet.signalr.client.Logger;

public class ConsoleLogger implements Logger {
	@Override
	public void log(String arg0, LogLevel arg1) {
		if (null != arg0) {

			int result = arg0.indexOf("java.lang.Exception");
			// The check is "> 0", so text that starts with "java.lang.Exception" gets no extra
			// marker line.
			if(result > 0){
				System.out.println("java.lang.Exception");
			}
			System.out.println(arg0);
		} else {
			System.out.println("arg0 is null");
		}

	}


}
