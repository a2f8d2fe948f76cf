/*
 * Receives a data load's result of type T, or its error of type E.
 */
package com.valvatec.model.viewer.task;

public interface DataLoadCallback<T, E> {

  void onDataLoaded(T t);

  void onDataNotAvailable(E e);

}
