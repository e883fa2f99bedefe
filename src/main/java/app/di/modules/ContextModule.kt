package app.di.modules

import android.content.Context
import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent

/**
 * A module to provide the application context.
 */
@Module
@InstallIn(SingletonComponent::class)
interface ContextModule {

    /**
     * Provides the application-level context.
     *
     * @param context The application context, provided by the Hilt container.
     * @return The application context instance.
     */
    @Binds
    fun provideContext(
        @ApplicationContext context: Context,
    ): Context
}
