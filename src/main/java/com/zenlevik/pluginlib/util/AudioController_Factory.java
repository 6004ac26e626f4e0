/*
 * Dagger factory for AudioController: get() creates a new controller with the empty constructor
 * and then runs the members injector on it. Callers receive a controller whose context and
 * audioHelper fields are already set, but init() still has to bind a bar before use.
 */
package com.zenlevik.pluginlib.util;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class AudioController_Factory implements Factory<AudioController> {
  private final MembersInjector<AudioController> audioControllerMembersInjector;

  public AudioController_Factory(MembersInjector<AudioController> audioControllerMembersInjector) {
    assert audioControllerMembersInjector != null;
    this.audioControllerMembersInjector = audioControllerMembersInjector;
  }

  @Override
  public AudioController get() {
    // Injection happens before the instance is returned, so no caller sees the fields unset.
    return MembersInjectors.injectMembers(audioControllerMembersInjector, new AudioController());
  }

  public static Factory<AudioController> create(
      MembersInjector<AudioController> audioControllerMembersInjector) {
    return new AudioController_Factory(audioControllerMembersInjector);
  }
}
