/*
 * Wraps a single TaskFunction callback so it can be passed where a ReportConfig is expected.
 */
package app.parcel6;

import app.checkout.factories.TaskFunction;

public final class ResultHolder2 implements ReportConfig {
   public final TaskFunction callback;

   public ResultHolder2(TaskFunction callback) {
      this.callback = callback;
   }
}
