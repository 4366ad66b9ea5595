/*
 * Node that is linked both ways, though only the next link can be read.
 */
package unnamed;

public interface LinkedNode {
    void setNext(LinkedNode linkedNode);

    void setPrevious(LinkedNode linkedNode);

    LinkedNode getNext();
}
