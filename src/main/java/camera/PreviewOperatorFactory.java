/*
 * Supplies a new DefaultPreviewOperator on every get call, never a shared instance.
 */
package camera;

import operator.OperatorProvider;
import operator.PreviewOperator;

public class PreviewOperatorFactory implements OperatorProvider {

    @Override
    public PreviewOperator get() {
        return new DefaultPreviewOperator();
    }
}
