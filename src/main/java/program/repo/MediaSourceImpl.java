package program.repo;

import android.content.Context;

import androidx.lifecycle.LiveData;

import com.weldatra.advodroid.WeldaTraApplication;
import com.weldatra.advodroid.cache.CacheManager;
import com.weldatra.advodroid.dataprovider.ApplicationDataBase;
import com.weldatra.advodroid.model.FeatureFlag;
import com.weldatra.advodroid.model.Program;
import com.weldatra.advodroid.model.ProgramMembership;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import app.SessionUtils;
import app.ThemeUtils;
import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import program.remote.ProgramRemoteSource;

/**
 * Programs from the backend into Room's {@code programs} and {@code featureFlags} tables; the
 * program fetched or saved becomes the current one (CacheManager, ProgramSession) and sets the
 * app's colours.
 */
@Singleton
public class MediaSourceImpl implements ProgramRepository {
    private final ProgramRemoteSource remote;
    private final ApplicationDataBase db;

    @Inject
    public MediaSourceImpl(ProgramRemoteSource remote, ApplicationDataBase db) {
        this.remote = remote;
        this.db = db;
    }

    /** The session's program among the member's; the first of them when the session names none of them. */
    @Override
    public Single<Program> getFirstProgram() {
        return remote.getMemberPrograms().map(programs -> {
            for (Program program : programs) {
                if (program.getId().equals(SessionUtils.getProgramId())) return program;
            }
            return programs.iterator().next();
        }).flatMap(program -> saveProgram(program).toSingleDefault(program));
    }

    /** The stored flags of the session's program; a fetch from the backend refreshes them. */
    @Override
    public LiveData<List<FeatureFlag>> getFeatureFlags() {
        remote.getFeatureFlags().observeOn(Schedulers.io()).subscribe(flags -> {
            db.featureFlagDao().saveFeatureFlags(flags);
            CacheManager.getInstance().setFeatureFlags(flags);
        }, error -> { });
        return db.featureFlagDao().observeFeatureFlags(SessionUtils.getProgramIdentifier());
    }

    @Override
    public Completable saveProgram(Program program) {
        return Completable.fromAction(() -> {
            db.programDataDao().insertIfMissing(program);
            Program.Theme theme = program.getTheme();
            if (theme != null) {
                ThemeUtils.setProgramColors(theme.getPrimaryColor(), theme.getSecondaryColor(),
                        theme.getThemeColor(), theme.getTextColor());
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .andThen(Completable.fromAction(() -> CacheManager.getInstance().setProgram(program)));
    }

    @Override
    public void cachePrograms(List<Program> programs) {
        db.programDataDao().refreshPrograms(programs);
    }

    @Override
    public Completable clearProgramCache() {
        return Completable.fromAction(() -> db.programDataDao().deleteAll());
    }

    /** The member's programs from the backend, kept in room.db beside the stored ones' login state. */
    @Override
    public Single<List<Program>> getPrograms() {
        return remote.getMemberPrograms().observeOn(Schedulers.io()).doOnSuccess(this::cachePrograms);
    }

    /** Marks the stored program (by its id-and-slug key) as logged in or out. */
    @Override
    public Completable setProgramEnabled(String name, boolean enabled) {
        return Completable.fromAction(() -> db.programDataDao().updateLogged(name, enabled)).subscribeOn(Schedulers.io());
    }

    @Override
    public Single<ProgramMembership> getProgramMembership() {
        return remote.getProgramMembership();
    }

    @Override
    public Completable cacheProgramData(String key, String value) {
        return Completable.fromAction(() -> WeldaTraApplication.getAppContext()
                .getSharedPreferences("program_data", Context.MODE_PRIVATE).edit().putString(key, value).apply());
    }
}
