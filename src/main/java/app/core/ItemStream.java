/*
 * Serves an ImpressionList through a LazyResult that starts empty and falls back to a read from
 * ProtoStorage, while setItem replaces it with a fixed value.
 */
package app.core;

import java.util.Objects;

public class ItemStream {

  public static final ImpressionList defaultItem;

  public LazyResult<ImpressionList> source;

  public final ProtoStorage provider;

  static {
    defaultItem = ImpressionList.getDefaultInstance();
  }

  {
    // The instance initializer runs before the constructor body, so source is set before any call
    // to load.
    this.source = (LazyResult<ImpressionList>) (LazyResult) EmptyResult.INSTANCE;
  }

  public ItemStream(ProtoStorage provider) {
    this.provider = provider;
  }

  /**
   * Returns the held item, reading it from storage when none is held.
   */
  public LazyResult<ImpressionList> load() {
    return source.switchIfEmpty(provider.read(ImpressionList.parser())
        .doOnSuccess(new MessageConsumer(this)))
        .doOnError(new ErrorConsumer(this));
  }

  public final void setItem(ImpressionList item) {
    // A null item is rejected before source is replaced, so a failed call leaves the previous
    // result in place.
    Objects.requireNonNull(item, "item is null");
    this.source = new SingleValueResult<>(item);
  }
}
