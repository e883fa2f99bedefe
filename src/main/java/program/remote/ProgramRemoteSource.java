/*
 * Adapts AdminService callbacks into lazy RxJava Singles for the current program, the member's
 * program list, feature flags, program search and program membership. Each public method passes an
 * emitter to a private request method or inline lambda. That code sends the call with session
 * values from SessionUtils and settles the emitter from the success or error callback. The
 * first-program, feature-flag and membership requests turn a success response that lacks the
 * expected data into NoSuchElementException, so subscribers see the missing data as an error.
 */
package program.remote;

import androidx.lifecycle.LifecycleOwner;

import com.weldatra.advodroid.WeldaTraApplication;
import com.weldatra.advodroid.model.FeatureFlag;
import com.weldatra.advodroid.model.Program;
import com.weldatra.advodroid.model.ProgramMembership;

import com.android.volley.VolleyError;

import app.SessionUtils;
import app.api.callback.ApiCallback;
import app.remote.service.AdminService;
import app.net.util.UrlUtils;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;

import java.util.List;
import java.util.NoSuchElementException;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.apache.commons.lang3.StringUtils;

/**
 * Fetches data which are present only on the server
 *
 * TODO - Refactor to use Rx, LiveData instead of callbacks
 */
@Singleton
public class ProgramRemoteSource {

  public final AdminService api;

  @Inject
  public ProgramRemoteSource(AdminService api) {
    this.api = api;
  }

  private void requestFirstProgram(SingleEmitter<Program> emitter) {
    api.getFirstProgram(
        null,
        SessionUtils.getAccessToken(WeldaTraApplication.i()),
        SessionUtils.getUserId(),
        r -> {
          // A null or empty program list is an error. Otherwise the first program is emitted, so a
          // response with programs [A, B] yields A.
          if (r.getPrograms() != null && r.getPrograms().size() > 0) {
            if (emitter != null && !emitter.isDisposed()) {
              emitter.onSuccess(r.getPrograms().get(0));
            }
          } else {
            if (emitter != null && !emitter.isDisposed()) {
              emitter.onError(new NoSuchElementException());
            }
          }
        },
        new ApiCallback() {
          @Override
          public void onError(VolleyError error) {
            if (emitter != null && !emitter.isDisposed()) {
              emitter.onError(error);
            }
          }
        });
  }

  private void requestFeatureFlags(SingleEmitter<List<FeatureFlag>> emitter) {
    api.getFeatureFlags(SessionUtils.getProgramId(),
        SessionUtils.getUserId(),
        r -> {
          // Only a null response or a null data list fails; an empty flag list is still emitted as
          // a success.
          if (r != null && r.getData() != null) {
            emitter.onSuccess(r.getData());
          } else {
            if (emitter != null && !emitter.isDisposed()) {
              emitter.onError(new NoSuchElementException());
            }
          }
        },
        new ApiCallback() {
          @Override
          public void onError(VolleyError error) {
            if (emitter != null && !emitter.isDisposed()) {
              emitter.onError(error);
            }
          }
        });
  }

  /**
   * searchLocation must hold at least three entries. Index 0 selects the lookup kind, index 1 is
   * sent as the first service argument, and index 2 is the email that getPrograms encodes.
   */
  private void requestPrograms(String[] searchLocation, LifecycleOwner dispatcher, String email, SingleEmitter<List<Program>> emitter) {
    api.getPrograms(searchLocation[1],
        dispatcher,
        StringUtils.equals("multitenant_landing", searchLocation[0]) ? "email" : "org_slugs",
        email,
        r -> {
          if (!emitter.isDisposed()) {
            emitter.onSuccess(r.getPrograms());
          }
        },
        new ApiCallback() {
          @Override
          public void onError(VolleyError error) {
            super.onError(error);
            if (emitter != null && !emitter.isDisposed()) {
              emitter.onError(error);
            }
          }
        });
  }

  private void requestProgramMembership(SingleEmitter<ProgramMembership> emitter) {
    api.getProgramMembership(
        SessionUtils.getAccessToken(WeldaTraApplication.i()),
        SessionUtils.getUserId(),
        r -> {
          // The response must carry a current membership; a null response or a null membership
          // becomes NoSuchElementException.
          if (r != null && r.getCurrentProgramMemberShip() != null) {
            emitter.onSuccess(r.getCurrentProgramMemberShip());
          } else {
            if (emitter != null && !emitter.isDisposed()) {
              emitter.onError(new NoSuchElementException());
            }
          }
        },
        new ApiCallback() {
          @Override
          public void onError(VolleyError error) {
            if (emitter != null && !emitter.isDisposed()) {
              emitter.onError(error);
            }
          }
        });
  }


  public Single<Program> getFirstProgram() {
    return Single.create(this::requestFirstProgram);
  }

  /** All the member's programs: the list whose first is the current program. */
  public Single<List<Program>> getMemberPrograms() {
    // Uses the same endpoint as getFirstProgram but emits the whole program list, with no null or
    // empty check.
    return Single.create(emitter -> api.getFirstProgram(null, SessionUtils.getAccessToken(WeldaTraApplication.i()),
        SessionUtils.getUserId(), r -> emitter.onSuccess(r.getPrograms()), new ApiCallback() {
          @Override
          public void onError(VolleyError error) {
            if (!emitter.isDisposed()) {
              emitter.onError(error);
            }
          }
        }));
  }

  public Single<List<FeatureFlag>> getFeatureFlags() {
    return Single.create(this::requestFeatureFlags);
  }

  public Single<List<Program>> getPrograms(String[] searchLocation, LifecycleOwner dispatcher) {
    // Encodes the email at index 2 when getPrograms is called, not at subscription, so an array
    // with fewer than three entries throws here immediately.
    String email = UrlUtils.encodeUrl(searchLocation[2], ProgramRemoteSource.class.getSimpleName());
    return Single.create(emitter -> requestPrograms(searchLocation, dispatcher, email, emitter));
  }

  public Single<ProgramMembership> getProgramMembership() {
    return Single.create(this::requestProgramMembership);
  }
}
