/*
 * Supplies a CacheRepository built from the CacheManager and EventQueue that the singleton graph
 * already holds.
 */
package app.di.modules;

import com.weldatra.advodroid.cache.CacheManager;

import app.meldalix.CacheRepository;
import app.queue.EventQueue;

import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

@Module
@InstallIn(SingletonComponent.class)
public class CacheManagerModule {

    /**
     * Unscoped, so every injection point gets its own new CacheRepository, while the two arguments
     * follow the scope of their own bindings.
     */
    @Provides
    public CacheRepository provideDataManager(final CacheManager cacheManager, final EventQueue eventQueue) {
        return new CacheRepository(cacheManager, eventQueue);
    }
}
