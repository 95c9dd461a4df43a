/*
 * Declaration contract: visitor dispatch through accept, plus the containing declaration, the
 * original and the name.
 */
package app.core;

public interface Declaration extends DescriptorElement {
    <R, D> R accept(DeclarationVisitor<R, D> visitor, D data);

    Declaration getContainingDeclaration();

    Declaration getOriginal();

    Name getName();
}
