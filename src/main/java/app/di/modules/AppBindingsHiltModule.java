/*
 * Adds the bindings of ContextModule to the application-wide singleton component, and records
 * ContextModule as the class those bindings come from.
 */
package app.di.modules;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;

@OriginatingElement(
    topLevelClass = ContextModule.class
)
@Module(includes = ContextModule.class)
@InstallIn(SingletonComponent.class)
public final class AppBindingsHiltModule {
}
