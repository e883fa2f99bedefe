/*
 * Posts one user's sign-out from one device to the backend as a priority-1 background job. The
 * user id goes in the path and the device id in the body, and the job's worker thread blocks until
 * Volley answers.
 */
package app.jobs.events;

import com.android.volley.toolbox.RequestFuture;
import com.birbit.android.jobqueue.Params;
import com.weldatra.advodroid.WeldaTraApplication;

import java.util.Collections;
import java.util.concurrent.TimeUnit;

import app.remote.api.RemoteApi;
import app.upload.BaseJob;

/** The menu's sign-out: tells the backend that this user signed out on this device. */
public class SignOutEvent extends BaseJob {
    final String userId;
    final String deviceId;

    public SignOutEvent(String userId, String deviceId) {
        super(new Params(1).addTags("sign_out"));
        this.userId = userId;
        this.deviceId = deviceId;
    }

    @Override
    public void run() throws Throwable {
        RequestFuture<Object> future = RequestFuture.newFuture();
        new RemoteApi(WeldaTraApplication.getAppContext()).post("api/v1/users/" + userId + "/sign_out",
                Collections.singletonMap("device_id", deviceId), Object.class, future, future);
        // The wait lasts at most 30 seconds; a timeout or an error response throws out of run, so
        // the job does not complete normally.
        future.get(30, TimeUnit.SECONDS);
    }
}
