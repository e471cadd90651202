/*
 * Factory for an ImageUploadUseCase that has no dependencies. create returns one shared factory
 * held in InstanceHolder, while get and newInstance construct a new use case on every call.
 */
package com.quaneno.app.ui.viewmodels.chat.usecases;

import javax.inject.Provider;

public final class ImageUploadUseCase_Factory implements Provider {
  @Override
  public ImageUploadUseCase get() {
    return newInstance();
  }

  public static ImageUploadUseCase_Factory create() {
    return ImageUploadUseCase_Factory.InstanceHolder.INSTANCE;
  }

  public static ImageUploadUseCase newInstance() {
    return new ImageUploadUseCase();
  }

  public static final class InstanceHolder {
    static final ImageUploadUseCase_Factory INSTANCE = new ImageUploadUseCase_Factory();

    private InstanceHolder() {
    }
  }
}
