/*
 * Wraps one CaInterviewScheduleClient, which the constructor stores once in the final field
 * services.
 */
package app.core;

import app.remote.CaInterviewScheduleClient;

public final class ServiceHolder
{

    public final CaInterviewScheduleClient services;

    public ServiceHolder(CaInterviewScheduleClient cainterviewscheduleclient)
    {
        services = cainterviewscheduleclient;
    }
}
