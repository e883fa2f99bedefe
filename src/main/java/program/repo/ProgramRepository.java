/*
 * Program data contract: RxJava reads for the first program, program lists and membership,
 * LiveData for feature flags, and Completable writes for saving, enabling and caching;
 * cachePrograms alone returns nothing.
 */
package program.repo;

import androidx.lifecycle.LiveData;

import com.weldatra.advodroid.model.FeatureFlag;
import com.weldatra.advodroid.model.Program;
import com.weldatra.advodroid.model.ProgramMembership;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.List;

public interface ProgramRepository {
  Single<Program> getFirstProgram();

  LiveData<List<FeatureFlag>> getFeatureFlags();

  Completable saveProgram(Program program);

  void cachePrograms(List<Program> programs);

  Completable clearProgramCache();

  Single<List<Program>> getPrograms();

  Completable setProgramEnabled(String name, boolean enabled);

  Single<ProgramMembership> getProgramMembership();

  Completable cacheProgramData(String key, String value);
}
