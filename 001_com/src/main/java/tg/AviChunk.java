package tg;

/**
 * Base type for all RIFF chunks in AVI container.
 */
interface AviChunk {

    /**
     * Returns type of this chunk as fourCC code.
     */
    public int getType();

}
