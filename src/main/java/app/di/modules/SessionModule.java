/*
 * Supplies an EventQueue and a DrawableFactory to the singleton component.
 */
package app.di.modules;

import app.drawable.DrawableFactory;
import app.queue.EventQueue;

import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

import javax.inject.Singleton;

@Module
@InstallIn(SingletonComponent.class)
public class SessionModule {

    @Provides
    @Singleton
    public EventQueue provideSessionStore() {
        // Whatever EventQueue.getInstance() returns is cached by @Singleton for the component.
        return EventQueue.getInstance();
    }

    @Provides
    public DrawableFactory providePreferences() {
        // Unscoped, so each injection gets its own DrawableFactory.
        return new DrawableFactory();
    }

}
