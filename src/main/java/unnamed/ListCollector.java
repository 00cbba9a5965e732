/*
 * RxJava reducer that appends each item to the list it is given and returns that same list,
 * exposed as an untyped singleton.
 */
package unnamed;

import java.util.List;

import io.reactivex.rxjava3.functions.BiFunction;

public enum ListCollector implements BiFunction<List, Object, List> {
  INSTANCE;

  @Override
  public List apply(List list, Object o) throws Exception {
    list.add(o);
    return list;
  }

  public static <T> BiFunction<List<T>, T, List<T>> instance() {
    return (BiFunction) INSTANCE;
  }
}
