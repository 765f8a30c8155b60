/*
 * Models a composite node of a structure tree that owns a header line, opening and closing symbol
 * lines and an ordered list of child components. Each child can be composite or elemental. Changes
 * to the child list and type toggles end in actualizarSimbolos. It rewrites the aggregation or
 * specialization flags on the symbol lines and on each child's closing line, so the flags follow
 * the current child order. Nesting depth flows downward: the header sits at the node's level, and
 * the symbols and children sit one level deeper. After loading, recuperarReferencias restores the
 * back-links from lines, selector, properties and children to their owners.
 */
package modelo;

import java.util.ArrayList;
import java.util.regex.Pattern;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;

import utils.ManagerComponentes;

@XmlAccessorType(XmlAccessType.NONE)
public class ComponenteCompuesta extends Componente implements Cloneable
{
    /**
     * Values of tipoComponente; AGREGACION is what the full constructor sets.
     */
    public static final int AGREGACION = 0;
    public static final int ESPECIALIZACION = 1;
    /**
     * Values of tipoIteracion, stepped through in a fixed cycle by modificarIteracion.
     */
    public static final int SIN_ITERADOR=0;
    public static final int ITERADOR_INTERIOR=1;
    public static final int ITERADOR_EXTERIOR=2;

    @XmlAttribute(name="Iteracion")
    private int tipoIteracion;
    @XmlAttribute(name="Tipo")
    private int tipoComponente;
    @XmlElement(name="Cabecera")
    private ComponenteLinea cabecera;
    @XmlElement(name="LineaSimbolosInicio")
    private ComponenteLinea simbolosInicio;
    @XmlElement(name="LineaSimbolosFin")
    private ComponenteLinea simbolosFin;
    @XmlElement(name="Componentes")
    private ArrayList<Componente> componentes;
    // si la compuesta es una vista derivada, tendrá un selector
    @XmlElement(name="Selector")
    private Selector selector=null;

    
    /**
     * Leaves every field unset, as the XML mapping needs; recuperarReferencias rebuilds the owner
     * links afterwards.
     */
    public ComponenteCompuesta() {
    }
		

    public ComponenteCompuesta (String nombre, Estructura estructura, ComponenteCompuesta parent)
    {
		// The super setters are used here because the overrides in this class touch cabecera,
		// which is still null at this point.
		super.setNombre(nombre);
                super.setAnidamiento(0);
                super.setDerivada(false);
                this.setEstructura(estructura);
                super.setOpcional(false);
                super.setParent(parent);
		this.tipoComponente = AGREGACION;
		this.tipoIteracion = SIN_ITERADOR;
		this.componentes = new ArrayList<Componente>();
		
		// The header sits at this node's depth (0 here) and the two symbol lines sit one level
		// deeper; setAnidamiento keeps this layout when the depth changes later.
		this.cabecera = new ComponenteLinea (this, this.getAnidamiento());
		this.cabecera.setContenido(nombre);
		this.cabecera.setIgualFinal(true);
		this.simbolosInicio = new ComponenteLinea (this, this.getAnidamiento()+1);
		this.simbolosFin = new ComponenteLinea (this, this.getAnidamiento()+1);
		
		// Marks the still empty node's symbol lines as aggregation, matching tipoComponente.
		this.setAgregacion();
    }
	
    @Override
    public void setEstructura(Estructura estructura) {
        this.estructura=estructura;
        // componentes is still null when the constructor calls this, hence the guard; otherwise
        // the structure is pushed down through every child recursively.
        if (componentes!=null){
            for (Componente c:componentes){
                c.setEstructura(estructura);
            }
        }
    }
    
    
    /**
     * Re-derives all symbol flags from tipoComponente; call it after any change to the child list
     * or its order, since the last child's flags differ from the others.
     */
    public void actualizarSimbolos ()
    {
        if (this.tipoComponente == AGREGACION)
        	this.setAgregacion();
        else 
        	this.setEspecializacion();
    }
    
    
    public void agregarComponente (Componente componente, int posicion)
    {
    	// The child is reparented and put one level deeper before insertion; posicion must lie
    	// between 0 and the current size or ArrayList throws IndexOutOfBoundsException.
    	componente.setAnidamiento(this.getAnidamiento()+1);
        componente.setParent(this);
        componente.setEstructura(this.getEstructura());
    	
    	this.componentes.add(posicion, componente);
    	
    	this.actualizarSimbolos();
    }
    
    
    public void agregarComponente(int posicion)
    {
		// The new unnamed elemental child gets its parent and structure from the constructor, so
		// only its depth needs setting.
		ComponenteElemental ce = new ComponenteElemental("",this.getEstructura(),this);
		ce.setAnidamiento(this.getAnidamiento()+1);	
        
		this.componentes.add(posicion, ce);
        this.actualizarSimbolos();
    }
    
    
    @Override
    public Object clone ()
			throws CloneNotSupportedException
	{
    	Componente c;
    	ComponenteCompuesta ncc;
    	
    	// The copy keeps this node's id and origin ids, plus its depth, type, iteration,
    	// optionality and derived flag.
    	ncc = new ComponenteCompuesta (this.getNombre(),this.getEstructura(),this.getParent());
    	ncc.setAnidamiento(this.getAnidamiento());
    	ncc.setTipoComponente(this.getTipoComponente());
    	ncc.setTipoIteracion(this.getTipoIteracion());
    	ncc.setOpcional(this.getOpcional());
    	ncc.setIdComponenteOrigen(this.getIdComponenteOrigen());
    	ncc.setIdEstructuraOrigen(this.getIdEstructuraOrigen());
        ncc.setId(this.getId());
        ncc.setDerivada(this.getDerivada());
    	
    	ComponenteLinea nuevaCabecera, nuevaSimbolosInicio, nuevaSimbolosFin;
    	// The three lines are cloned and rebound to the copy, replacing the fresh ones the
    	// constructor made.
    	nuevaCabecera = (ComponenteLinea)( this.cabecera.clone());
    	nuevaSimbolosInicio = (ComponenteLinea)(this.simbolosInicio.clone());
    	nuevaSimbolosFin = (ComponenteLinea)(this.simbolosFin.clone());
    	
    	nuevaCabecera.setComponente(ncc);
    	nuevaSimbolosInicio.setComponente(ncc);
    	nuevaSimbolosFin.setComponente(ncc);
    	
    	ncc.setCabecera(nuevaCabecera);
    	ncc.setSimbolosInicio(nuevaSimbolosInicio);
    	ncc.setSimbolosFin(nuevaSimbolosFin);
        
        
        // Children are deep-cloned recursively and appended directly, so they keep their cloned
        // depth instead of going through agregarComponente.
        for (int i=0; i<this.getComponentes().size(); i++) {
            c = (Componente)(this.getComponentes().get(i)).clone();
            c.setParent(ncc);
            ncc.getComponentes().add(c);
        }
	
	// A fresh property list means edits on the copy's list don't reach the original's.
	ncc.setPropiedades(new ArrayList<PropiedadLinea>());
        for (int i=0;i<this.getPropiedades().size();i++) {
            PropiedadLinea p = (PropiedadLinea) this.getPropiedades().get(i).clone();
            p.setComponente(ncc);
            ncc.getPropiedades().add(p);
        }
    	
    	// The selector object is shared with the original, not cloned.
    	ncc.setSelector(this.getSelector());
    	ncc.actualizarSimbolos();
    	return ncc;
    }
    
    
    public void eliminarComponente(int posicion)
    {
    	this.componentes.remove(posicion);
    	this.actualizarSimbolos();
    }
    
    
	 @Override
	 public void generarReferenciasDerivacion(Componente componente)
	 {
		 // Walks both trees in parallel by index; componente must be a ComponenteCompuesta with at
		 // least as many children as this one, or the cast or get throws.
		 super.generarReferenciasDerivacion(componente);
		 ComponenteCompuesta cc = (ComponenteCompuesta) componente;
		 
                for (int i = 0; i < this.getComponentes().size(); i++) {
                    this.getComponentes().get(i).generarReferenciasDerivacion(cc.getComponentes().get(i));
                }
	 }
    
    
    public ComponenteLinea getCabecera()
    {
    	return cabecera;
    }
    
    
    public ArrayList<Componente> getComponentes() {
        return componentes;
    }

    
    @Override
    public ArrayList<Linea> getLineas()
    {
    	// The lines come in display order: header, opening symbols, selector lines for a derived
    	// view, each child's lines recursively, then closing symbols. Example: two elemental
    	// children and no selector give five lines.
    	ArrayList<Linea> lineas = new ArrayList<Linea>();
    	lineas.add(this.cabecera);
    	lineas.add(this.simbolosInicio);
    	
    	if (this.getDerivada()&&this.getSelector()!=null)
    	{
    		lineas.addAll(this.getSelector().getLineas());
    	}
    	
    	for (int i=0; i<this.componentes.size(); i++)
    	{
    		lineas.addAll(this.componentes.get(i).getLineas());
    	}
    	
    	lineas.add(this.simbolosFin);

    	return lineas;
    }
 
    @Override
    public ArrayList<ComponenteLinea> getLineasSinSimbolos()
    	{
    	// Uses the same traversal without the symbol lines or selector. Two elemental children
    	// give three lines: the header plus one per child.
    	ArrayList<ComponenteLinea> lineas = new ArrayList<ComponenteLinea>();
    		lineas.add(this.cabecera);
    		
    		for (int i=0; i<this.componentes.size(); i++)
    		{
    			lineas.addAll(this.componentes.get(i).getLineasSinSimbolos());
    	}
    	return lineas;
    }
 
	/**
	 * Linear search over direct children by id; returns -1 when none matches.
	 */
	public int getPosicionComponente(String ID)
	{
		for (int i=0; i<this.componentes.size(); i++)
		{
			if (this.componentes.get(i).getId().equals(ID))
				return i;
		}
		return -1;
	}
	
	
	public Selector getSelector()
	{
		return this.selector;
	}
    
    
    public ComponenteLinea getSimbolosFin()
    {
    	return simbolosFin;
    }
    
    
    public ComponenteLinea getSimbolosInicio()
    {
    	return simbolosInicio;
    }
    
    
    public int getTipoComponente()
    {
    	return tipoComponente;
    }
    
    
    public int getTipoIteracion()
    {
    	return tipoIteracion;
    }
    
    
    @Override
    public void insertarEnDiccionario ()
    {
        // Registers this node and, recursively, every descendant in the shared singleton map keyed
        // by id.
        ManagerComponentes d = ManagerComponentes.getInstance();
        d.getComponentes().put(this.getId(), this);
        
        for (int i=0; i<this.getComponentes().size(); i++)
        this.getComponentes().get(i).insertarEnDiccionario();
    }


	@Override
	public void modificarOpcionalidad()
	{
		// For a composite the optional marks go on the header (start) and the closing symbols
		// (end), bracketing the whole block.
		if (this.getOpcional())
		{
			this.setOpcional(false);
	        this.simbolosFin.setOpcFinal(false);
	        this.cabecera.setOpcInicial(false);
		}
		else
		{
			this.setOpcional(true);
            this.simbolosFin.setOpcFinal(true);
            this.cabecera.setOpcInicial(true);
		}
	}
	
	@Override
	public void modificarClase()
	{
		// Swaps this composite in its parent for an elemental with the same name, id, depth and
		// properties, then lifts its children into the parent. This node must be in its parent's
		// list, and the property list is handed over, not copied.
		int posicion = this.getParent().getPosicionComponente(this.getId());
		this.getParent().getComponentes().remove(posicion);
        
        ComponenteElemental ce = new ComponenteElemental (this.getNombre(), this.getEstructura(), this.getParent());
        ce.setAnidamiento(this.getAnidamiento());
        
        // The new elemental starts non-optional, so one toggle carries the optional state over.
        if (this.getOpcional())
        	ce.modificarOpcionalidad();
        
        ce.setPropiedades(this.getPropiedades());
        ce.setId(this.getId());

        this.getParent().getComponentes().add(posicion, ce);
        // Children go right after the new elemental: parent [X, this(a, b), Y] becomes [X,
        // elemental, a, b, Y].
        int pos=posicion+1;
        
        for (int j=0; j<this.getComponentes().size(); j++)
        {
        	Componente c = this.getComponentes().get(j);
        	// Lifted children take this component's nesting, one level less than before, and its
        	// parent.
        	c.setAnidamiento(this.getAnidamiento());
        	c.setParent(this.getParent());
        	this.getParent().getComponentes().add(pos, c);
        	pos++;
        }
     
        // The parent now has more children and possibly a different last one, so its flags are
        // refreshed.
        this.getParent().actualizarSimbolos();
	}
	
	
	public void modificarIteracion()
	{
		// Cycles SIN_ITERADOR to ITERADOR_INTERIOR to ITERADOR_EXTERIOR and back. Interior marks
		// the opening and closing symbols, and exterior moves the start mark from the opening
		// symbols to the header. The closing mark stays set through both.
		if (this.tipoIteracion == SIN_ITERADOR)
		{
			tipoIteracion = ITERADOR_INTERIOR;
			this.simbolosInicio.setIterInicial(true);
			this.simbolosFin.setIterFinal(true);
		}
		else 
			if (this.tipoIteracion == ITERADOR_INTERIOR)
			{
				tipoIteracion = ITERADOR_EXTERIOR;
				this.simbolosInicio.setIterInicial(false);
				this.cabecera.setIterInicial(true);
			}
		
			else
			{
				tipoIteracion = SIN_ITERADOR;
				this.cabecera.setIterInicial(false);
				this.simbolosFin.setIterFinal(false);
			}
	}
	
	
	/**
	 * Flips between the two types and reapplies the matching symbol flags.
	 */
	public void modificarTipo()
	{
		if (this.tipoComponente == AGREGACION)
			this.tipoComponente = ESPECIALIZACION;
		else
			this.tipoComponente = AGREGACION;
		
		this.actualizarSimbolos();
	}


	@Override
	public DefaultMutableTreeNode obtenerSubArbol()
	{
		// Wraps this component in a Swing tree node with one subtree per child, in list order.
		DefaultMutableTreeNode nodo = new DefaultMutableTreeNode (this);
		
		for (int i=0; i<this.getComponentes().size(); i++)
		{
			nodo.add(this.getComponentes().get(i).obtenerSubArbol());
		}
		return nodo;
	}

	@Override
 	public void recuperarReferencias() 
	{
		// Points the lines, the selector and its lines, and the properties back at this instance.
		// A missing child list becomes an empty one so the loop below and later traversals can
		// iterate it.
		this.cabecera.setComponente(this);
		this.simbolosInicio.setComponente(this);
		this.simbolosFin.setComponente(this);
		
		if (selector!=null)
		{
			this.selector.setCcSelector(this);
			for (int i=0; i<this.selector.getLineas().size(); i++)
			{
				this.selector.getLineas().get(i).setSelector(selector);
			}
		}
		
		
		for (int i=0; i<this.getPropiedades().size(); i++)
		{
			this.getPropiedades().get(i).setComponente(this);
		}
    		
                if (componentes==null){
                    componentes=new ArrayList<>();
                }
                // Parent and structure are set before recursing, so each child's own restoration
                // already sees them.
                for (int i = 0; i < componentes.size(); i++) {
                    this.componentes.get(i).setParent(this);
                    componentes.get(i).setEstructura(this.getEstructura());
                    this.componentes.get(i).recuperarReferencias();
                }
                
	}

	
	public void setAgregacion ()
	{
		// Sets the aggregation start and end marks on the symbols, clearing specialization. Each
		// child except the last gets the intermediate aggregation mark, on its line if elemental
		// or its closing symbols if composite. With three children, indices 0 and 1 get true and
		// index 2 false.
		this.simbolosInicio.setEspInicial(false);
		this.simbolosInicio.setAgrInicial(true);
		
		this.simbolosFin.setEspFinal(false);
		this.simbolosFin.setAgrFinal(true);
    	
    	for (int i=0; i<componentes.size(); i++)
    	{
    		// Children are matched by exact class, so only these two types are touched.
    		if (componentes.get(i).getClass()==ComponenteElemental.class)
    		{
    			((ComponenteElemental)componentes.get(i)).getLinea().setEspIntermedio(false);
    			if (i<componentes.size()-1)
    				((ComponenteElemental)componentes.get(i)).getLinea().setAgrIntermedio(true);
    			else
    				((ComponenteElemental)componentes.get(i)).getLinea().setAgrIntermedio(false);
    		}
            
    		if (componentes.get(i).getClass()==ComponenteCompuesta.class)
    		{
    			((ComponenteCompuesta)componentes.get(i)).getSimbolosFin().setEspIntermedio(false);
    			if (i<componentes.size()-1)
    				((ComponenteCompuesta)componentes.get(i)).getSimbolosFin().setAgrIntermedio(true);
    			else
    				((ComponenteCompuesta)componentes.get(i)).getSimbolosFin().setAgrIntermedio(false);
    		}
    	}
	}
	
	@Override
	public void setAnidamiento(int anidamiento)
	{
		// A call with depth 2 puts the header at 2 and the symbol lines, selector and direct
		// children at 3; children recurse, so the whole subtree shifts.
		super.setAnidamiento(anidamiento);
		this.cabecera.setAnidamiento(anidamiento);
		this.simbolosInicio.setAnidamiento(anidamiento+1);
		this.simbolosFin.setAnidamiento(anidamiento+1);
		
		for (int i=0; i<this.componentes.size(); i++)
		{
			this.componentes.get(i).setAnidamiento(anidamiento+1);
		}
		
		if (this.getSelector()!=null)
			this.selector.setAnidamiento(anidamiento+1);
	}
	
	
	/**
	 * These setters only replace the reference; they neither rebind the line's owner nor adjust
	 * its depth, which clone does itself.
	 */
	public void setCabecera(ComponenteLinea cabecera) {
		this.cabecera = cabecera;
	}


        public void setComponentes(ArrayList<Componente> componentes) {
        this.componentes = componentes;
    }

	
	/**
	 * Mirrors setAgregacion with specialization flags: the aggregation marks are cleared and the
	 * specialization ones set, the last child excluded from the intermediate mark.
	 */
	public void setEspecializacion()
	{
		this.simbolosInicio.setAgrInicial(false);
		this.simbolosInicio.setEspInicial(true);
		
		this.simbolosFin.setAgrFinal(false);
		this.simbolosFin.setEspFinal(true);
    	
    	for (int i=0; i<componentes.size(); i++)
    	{
    		if (componentes.get(i).getClass()==ComponenteElemental.class)
    		{
    			((ComponenteElemental)componentes.get(i)).getLinea().setAgrIntermedio(false);
    			if (i<componentes.size()-1)
    				((ComponenteElemental)componentes.get(i)).getLinea().setEspIntermedio(true);
    			else
    				((ComponenteElemental)componentes.get(i)).getLinea().setEspIntermedio(false);
    		}
                
    		if (componentes.get(i).getClass()==ComponenteCompuesta.class)
    		{
    			((ComponenteCompuesta)componentes.get(i)).getSimbolosFin().setAgrIntermedio(false);
    			if (i<componentes.size()-1)
    				((ComponenteCompuesta)componentes.get(i)).getSimbolosFin().setEspIntermedio(true);
    			else
    				((ComponenteCompuesta)componentes.get(i)).getSimbolosFin().setEspIntermedio(false);
    		}
    	}
	}
	
	@Override
	public void setNombre(String nombre)
	{
		super.setNombre(nombre);
		// The header text follows the name.
		this.cabecera.setContenido(nombre);
		if (this.getParent()==null)
			this.getEstructura().setNombre(nombre);
                // si es una raiz (no tiene padre) cambia el nombre de la estructura
                
	}
	
	
	public void setSelector(Selector selector)
	{
		this.selector=selector;
	}


        public void setSimbolosFin(ComponenteLinea simbolosFin) {
        this.simbolosFin = simbolosFin;
    }

        
        public void setSimbolosInicio(ComponenteLinea simbolosInicio) {
        this.simbolosInicio = simbolosInicio;
    }

        
        public void setTipoComponente(int tipoComponente) {
        this.tipoComponente = tipoComponente;
    }

	
	public void setTipoIteracion(int tipoIteracion) {
		this.tipoIteracion = tipoIteracion;
	}

        @Override
        public String validar(Presentacion presentacion) {
            // Collects each problem as a newline-terminated message; an empty string means nothing
            // was found.
            StringBuffer sb = new StringBuffer();

            if (this.getNombre().trim().equals("")) {
                sb.append("Existe una componente sin nombre\n");
            }

            // Pairwise check of sibling names gives one message per matching pair, so three
            // siblings named A produce three messages, for pairs (0,1), (0,2) and (1,2).
            for (int i = 0; i < this.getComponentes().size(); i++) {
                Componente c1 = this.getComponentes().get(i);
                for (int j = i + 1; j < this.getComponentes().size(); j++) {
                    Componente c2 = this.getComponentes().get(j);
                    if (c1.getNombre().equals(c2.getNombre())) {
                        sb.append("Existen dos componentes con el nombre \"" + c1.getNombre() + "\" en el mismo nivel de anidamiento.\n");
                    }
                }

            }


            // busca las propiedades en la presentación
            for (PropiedadLinea pl : this.getPropiedades()) {
                // Properties are matched by name against the presentation's definitions.
                // Pattern.matches needs the whole value to fit the type's regex, and an empty
                // value on a non-nullable type adds a second message.
                for (Propiedad p : presentacion.getPropiedades()) {
                    // si el nombre de la propiedad coindice se compara el valor con la expresion regula
                    if (pl.getNombre().equals(p.getNombre())) {
                        String valor = pl.getValor();
                        String patron = p.getTipoDatos().getExpresionRegular();
                        boolean resultado = Pattern.matches(patron, valor);
                        if (!resultado) {
                            sb.append("[" + this.getNombre() + "|" + p.getAlias() + "]: " + "Se esperaba un valor " + p.getTipoDatos().getDescripcion() + "\n");
                        }

                        // se verifica si es una propiedad obligatoria y es nula
                        if (valor.trim().equals("") && !p.getTipoDatos().isNulo()) {
                            sb.append("Celda " + this.getNombre() + "." + p.getAlias() + ": " + "Esta propiedad es obligatoria. Debe insertar un valor en esta celda.\n");
                        }

                    }
                }
            }
            // Appends each child's result so the text covers the whole subtree.
            for (Componente c:this.getComponentes()){
                sb.append(c.validar(presentacion));
            }

            return sb.toString();

        }
}
