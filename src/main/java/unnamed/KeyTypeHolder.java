/*
 * Wraps a key template as a value object: two holders are equal when the template's typeUrl, value
 * and outputPrefixType all match, and hashCode hashes those same three fields, so equal holders
 * hash alike. isNotRaw reports whether the output prefix type is anything other than RAW. The text
 * form shows typeUrl and prefix type but leaves the value out.
 */
package unnamed;

import java.util.Objects;

public final class KeyTypeHolder
extends KeyTypeBase {
    public final KeyTemplateData holder;

    public KeyTypeHolder(KeyTemplateData keyTemplateData) {
        this.holder = keyTemplateData;
    }

    @Override
    public final boolean isNotRaw() {
        return !this.holder.outputPrefixType.equals(KeyPrefixType.RAW);
    }

    @Override
    public final boolean equals(Object object) {
        if (object instanceof KeyTypeHolder) {
            KeyTemplateData other = ((KeyTypeHolder) object).holder;
            KeyTemplateData keyTemplateData = this.holder;
            if (keyTemplateData.outputPrefixType.equals(other.outputPrefixType) && keyTemplateData.typeUrl.equals(other.typeUrl) && keyTemplateData.value.equals(other.value)) {
                return true;
            }
            return false;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        Object[] objectArray = new Object[]{this.holder.typeUrl, this.holder.value, this.holder.outputPrefixType};
        return Objects.hash(objectArray);
    }

    @Override
    public final String toString() {
        KeyTemplateData data = this.holder;
        return "(typeUrl=" + data.typeUrl + ", outputPrefixType=" + data.outputPrefixType + ")";
    }
}
