// Stand-in for DataFixerUpper's Type: the data fixer type a block entity type is given; nothing reads it here.
package com.mojang.datafixers.types;

public abstract class Type<A> {
}
