package app.core.base.jobs.tasks

import app.upload.BaseJob
import com.android.volley.toolbox.RequestFuture
import com.birbit.android.jobqueue.Params
import com.weldatra.advodroid.WeldaTraApplication
import java.util.concurrent.TimeUnit

/** Stores on the user's program membership (PUT, the JSON body as given) that the private-profile warning was seen. */
class SubmitPrivateProfileJob(
    val programId: String?,
    val tag: String,
    val mode: String,
    val body: String,
    val userId: String?
) : BaseJob(Params(1)) {
    override fun run() {
        val done = RequestFuture.newFuture<Any?>()
        val api = WeldaTraApplication.getComponent().remoteApi()
        api.put("api/v1/programs/${api.resolveProgramId(programId)}/users/$userId/program_memberships", body, null, done, done)
        done.get(30, TimeUnit.SECONDS)
    }
}
