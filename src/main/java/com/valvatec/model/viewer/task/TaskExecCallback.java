/*
 * Receives a task's result of type T, or its failure of type E.
 */
package com.valvatec.model.viewer.task;

public interface TaskExecCallback<T, E> {

  void onSuccess(T t);

  void onFailed(E e);

}
