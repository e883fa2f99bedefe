/*
 * Ends a program session on the backend as a priority-1 background job. The program id goes in the
 * path and the session token in the body, and the worker thread is held until Volley replies or 30
 * seconds pass.
 */
package app.jobs.session;

import com.android.volley.toolbox.RequestFuture;
import com.birbit.android.jobqueue.Params;
import com.weldatra.advodroid.WeldaTraApplication;

import java.util.Collections;
import java.util.concurrent.TimeUnit;

import app.remote.api.RemoteApi;
import app.upload.BaseJob;

/** Ends the signed-out session on the backend; queued at sign-out, after the other jobs are cancelled. */
public class SignOutJob extends BaseJob {
    /**
     * SignOutEvent adds this same "sign_out" string as its tag, so a queue lookup or cancel by
     * this tag matches both kinds of job.
     */
    public static final String TAG = "sign_out";
    final String sessionToken;
    final String programId;

    public SignOutJob(String sessionToken, String programId) {
        super(new Params(1).addTags(TAG));
        this.sessionToken = sessionToken;
        this.programId = programId;
    }

    @Override
    public void run() throws Throwable {
        RequestFuture<Object> future = RequestFuture.newFuture();
        new RemoteApi(WeldaTraApplication.getAppContext()).post("api/v1/programs/" + programId + "/sign_out",
                Collections.singletonMap("session_token", sessionToken), Object.class, future, future);
        future.get(30, TimeUnit.SECONDS);
    }
}
