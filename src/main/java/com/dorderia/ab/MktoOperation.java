/*
 * Owns three long-lived MktoThread workers, for events, reporting and in-app loading, all started
 * when the class loads. The run methods post a Runnable to the target thread, or run it inline
 * when already on that thread, so work on each thread stays in order. In unit-test mode the event,
 * reporting and in-app methods run everything inline on the caller.
 */
package com.dorderia.ab;

import com.dorderia.base.MktoContants;

/**
 * Tasks of Dorderia SDK are managed in below method of
 * operation manager. Please make sure every tasks allocated
 * are done in one of the methods of this class.
 *
 */
public class MktoOperation {

	static MktoThread eventLogger;
	static MktoThread eventReportor;
	static MktoThread inappLoader;
	private static MktoOperation operationManager = new MktoOperation();
   
    static {
		eventLogger = new MktoThread("MktoEventLogger");
		eventReportor = new MktoThread("MktoEventReportor");
		inappLoader = new MktoThread("MktoInApp");

		eventLogger.start();
		eventReportor.start();
		inappLoader.start();
	}
    
    public static void runOnEventThread(Runnable op) {
    	
    	if (!MktoContants.isUnitTestApp) {
    		if (Thread.currentThread() != eventLogger) {
    			eventLogger.post(op);
    		}
    		else {
    			op.run();
    		}
    	}
    	else {
    		op.run();
    	}
    }
    
    /**
     * Always posts with the delay in milliseconds, even from the event thread or in unit-test
     * mode.
     */
    public static void runOnEventThread(Runnable op, long delay) {
    
        eventLogger.postDelayed(op, delay);
    }
    
    /**
     * Starting a thread that is not NEW would throw IllegalThreadStateException, hence the state
     * check.
     */
    public static void excuteOp() {
    	
    	if (eventLogger.getState() == Thread.State.NEW) {
    		eventLogger.start();
    	}
    }
    
    public static synchronized MktoOperation getInstance() {
    	
    	if(operationManager == null)
    		operationManager = new MktoOperation();
    	
    	return operationManager;
    }
    
    public static void runOnInappLoaderThread(Runnable op) {
    	
    	if (!MktoContants.isUnitTestApp) {
    		if (Thread.currentThread() != inappLoader) {
    			inappLoader.post(op);
    		}
    		else {
    			op.run();
    		}
    	}
    	else {
    		op.run();
    	}
    }
    
    public static void runOnReportingThread(Runnable op) {
    	
    	if (!MktoContants.isUnitTestApp) {
    		if (Thread.currentThread() != eventReportor) {
    			eventReportor.post(op);
    		}
    		else {
    			op.run();
    		}
    	}
    	else {
    		op.run();
    	}
    }

    /**
     * Works with any given MktoThread and has no unit-test bypass.
     */
    public static void runOnVesselThread(Runnable op, MktoThread vessel) {
        
        if (Thread.currentThread() != vessel) {
            vessel.post(op);
        }
        else {
            op.run();
        }
    }
}
