/*
 * Abstract subtype of BaseSerializer that adds no members of its own.
 */
package serialization;

import support.BaseSerializer;

public abstract class BaseMemoryItem extends BaseSerializer {
}
