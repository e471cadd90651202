/*
 * Dependency-free factory for MessageStateUseCase that returns a new use case from each get or
 * newInstance call.
 */
package com.quaneno.app.ui.viewmodels.chat.usecases;

import javax.inject.Provider;

public final class MessageStateUseCase_Factory implements Provider {
  @Override
  public MessageStateUseCase get() {
    return newInstance();
  }

  public static MessageStateUseCase_Factory create() {
    return MessageStateUseCase_Factory.InstanceHolder.INSTANCE;
  }

  public static MessageStateUseCase newInstance() {
    return new MessageStateUseCase();
  }

  /**
   * The JVM initializes this holder class only when INSTANCE is first read, so the shared factory
   * is created lazily and without explicit locking.
   */
  public static final class InstanceHolder {
    static final MessageStateUseCase_Factory INSTANCE = new MessageStateUseCase_Factory();

    private InstanceHolder() {
    }
  }
}
